package com.xy.mid_common.config;

public class RoleInfo {
}
