// Stand-in for the Xiaomi game center SDK's app settings, which the adapter only declares.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
}
