package com.raltetix.rs.analytics;

/**
 * Accepts the exact name "com.raltetix.rsperm" or any name containing "com.raltetix.rsperm.af".
 */
final class RsPermPackageFilter implements PackageFilter {

    final ServiceBind serviceBind;

    RsPermPackageFilter(ServiceBind serviceBind) {
        this.serviceBind = serviceBind;
    }

    @Override
    public final boolean accept(String packageName) {
        return packageName.contains("com.raltetix.rsperm.af") || packageName.equals("com.raltetix.rsperm");
    }
}
