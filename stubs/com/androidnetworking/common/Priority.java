// Stand-in for com.androidnetworking.common.Priority (Fast Android Networking), which is not served here.
package com.androidnetworking.common;

/**
 * Request priority. OkHttp has no priorities, so it is only kept on the request.
 */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
