package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.lang.EnumHelper;

/**
 * Integer constants for the start and stop phases, registered with EnumHelper under their display
 * names.
 */
public final class Phase extends EnumHelper
{
    private Phase()
    {
    }

    public final static int start = 0;

    public final static int stop = 1;

    static
    {
        Class phaseClass = Phase.class;

        EnumHelper.register(new EnumHelper.EnumInfo(phaseClass, Integer.class)
        {
            {
                // The registered names differ in case, "PStart" and "pStop"; lookups by name must
                // use them exactly as written.
                addMember("PStart", Phase.start);

                addMember("pStop", Phase.stop);
            }
        });
    }
}
