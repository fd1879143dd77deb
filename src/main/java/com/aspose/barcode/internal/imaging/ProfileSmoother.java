package com.aspose.barcode.internal.imaging;

/// <summary>
/// Brings an edge profile to a fixed scale.
/// </summary>
public class ProfileSmoother {
    /// <summary>
    /// Scales the profile so that its largest value becomes limit, truncating; values below
    /// 1/limit of the largest one become 0 and peaks stay where they are. E.g. {0, 50, 400, 10}
    /// with limit 30 gives {0, 3, 30, 0}.
    /// </summary>
    public static int[] smooth(int[] profile, int limit) {
        int max = 0;
        for (int value : profile) {
            max = Math.max(max, value);
        }
        int[] result = new int[profile.length];
        // A profile with no positive value leaves max at 0 and yields all zeros, with no division
        // by zero.
        for (int i = 0; i < profile.length && 0 < max; i++) {
            // The long product avoids int overflow: 50 * 30 / 400 = 3, and 400 * 30 / 400 = 30.
            result[i] = (int) ((long) profile[i] * limit / max);
        }
        return result;
    }
}
