package com.raltetix.rs.confirm;

import com.raltetix.rs.activity.resources.AnimIds;
import com.raltetix.rs.activity.resources.AttrIds;
import com.raltetix.rs.activity.resources.ColorIds;
import com.raltetix.rs.activity.resources.DimenIds;
import com.raltetix.rs.activity.resources.DrawableIds;
import com.raltetix.rs.activity.resources.IntegerIds;
import com.raltetix.rs.activity.resources.LayoutIds;
import com.raltetix.rs.activity.resources.StringIds;
import com.raltetix.rs.activity.resources.ViewIds;

/**
 * Static holders of the resource id classes, each created once when the class loads and shared
 * process-wide. The fields are public and not final, so any code can replace an instance.
 */
public final class LockRegistry {

    public static AttrIds attr = new AttrIds();

    public static AnimIds anim = new AnimIds();

    public static ColorIds color = new ColorIds();

    public static DrawableIds drawable = new DrawableIds();

    public static ViewIds id = new ViewIds();

    public static LayoutIds layout = new LayoutIds();

    public static DimenIds dimen = new DimenIds();

    public static IntegerIds integer = new IntegerIds();

    public static StringIds string = new StringIds();
}
