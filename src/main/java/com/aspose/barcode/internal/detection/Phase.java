package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.system.EnumBase;

/**
 * Integer constants for the start and stop phases, registered with EnumBase under their display
 * names.
 */
public final class Phase extends EnumBase
{
    private Phase()
    {
    }

    public final static int start = 0;

    public final static int stop = 1;

    static
    {
        Class elm = Phase.class;

        EnumBase.register(new EnumBase.Definition(elm, Integer.class)
        {
            {
                // The registered names differ in case, "PStart" and "pStop"; lookups by name must
                // use them exactly as written.
                addValue("PStart", Phase.start);

                addValue("pStop", Phase.stop);
            }
        });
    }
}
