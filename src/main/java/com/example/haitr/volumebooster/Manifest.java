package com.example.haitr.volumebooster;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * The constant is the full permission name, with the package name as its prefix.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.maxmin.volume.equalizer.booster.permission.C2D_MESSAGE";
    }
}
