package com.raltetix.rs.analytics;

import com.raltetix.rs.util.AppUtils;

/**
 * Accepts rsperm or engine packages unless excluded or unsupported. The ".aa.second" package also
 * needs AppUtils permission.
 */
final class EnginePackageFilter implements PackageFilter {

    final ServiceBind serviceBind;

    EnginePackageFilter(ServiceBind serviceBind) {
        this.serviceBind = serviceBind;
    }

    @Override
    public final boolean accept(String packageName) {
        return (packageName.contains("com.raltetix.rsperm") || packageName.contains("com.raltetix.engine")) && !ServiceBind.isExcludedPackage(packageName) && !ServiceBind.isUnsupportedPackage(packageName) && (!packageName.equals("com.raltetix.rsperm.aa.second") || AppUtils.isSecondEngineAllowed(this.serviceBind.appContext));
    }
}
