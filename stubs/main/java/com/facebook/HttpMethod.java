/*
 * Stand-in for the Facebook SDK's HTTP methods of Graph requests (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}
