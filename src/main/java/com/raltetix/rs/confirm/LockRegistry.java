package com.raltetix.rs.confirm;

import com.raltetix.rs.activity.resources.AnimIds;
import com.raltetix.rs.activity.res.AttrIds;
import com.raltetix.rs.activity.resources.ColorIds;
import com.raltetix.rs.activity.resources.DimenIds;
import com.raltetix.rs.activity.resources.DrawableIds;
import com.raltetix.rs.activity.resources.IntegerIds;
import com.raltetix.rs.activity.resources.LayoutIds;
import com.raltetix.rs.activity.resources.StringIds;
import com.raltetix.rs.activity.resources.ViewIds;

/**
 * Static holders, each created once when the class loads and shared process-wide. The fields are
 * public and not final, so any code can replace an instance.
 */
public final class LockRegistry {

    public static AttrIds lockScreen = new AttrIds();

    public static AnimIds patternLock = new AnimIds();

    public static ColorIds pinLock = new ColorIds();

    public static DrawableIds timeLock = new DrawableIds();

    public static ViewIds appLock = new ViewIds();

    public static LayoutIds fingerLock = new LayoutIds();

    public static DimenIds guestLock = new DimenIds();

    public static IntegerIds hiddenLock = new IntegerIds();

    public static StringIds settingsLock = new StringIds();
}
