package com.raltetix.rs.analytics;

/**
 * Predicate over package names, used to pick candidate packages.
 */
interface PackageFilter {
    boolean accept(String packageName);
}
