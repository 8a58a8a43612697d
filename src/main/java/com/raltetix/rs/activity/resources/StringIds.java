package com.raltetix.rs.activity.resources;

/**
 * Identifiers for each string in com.raltetix.rs.activity; R holds them.
 */
public final class StringIds {
}
