/*
 * reportRole sends these four strings as query values; null fields go as empty.
 */
package com.xy.mid_common.config;

public class RoleInfo {
  public String serverId;
  public String roleId;
  public String roleName;
  public String roleLevel;
}
