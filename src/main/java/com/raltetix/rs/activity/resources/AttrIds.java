package com.raltetix.rs.activity.resources;

/**
 * Identifiers for each attr in com.raltetix.rs.activity; the app declares none.
 */
public final class AttrIds {
}
