/*
 * Stand-in for the Facebook SDK's Graph request batch (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook;

import java.util.Arrays;
import java.util.List;

public class GraphRequestBatch {
    final List<GraphRequest> mRequests;

    public GraphRequestBatch(GraphRequest... requests) {
        mRequests = Arrays.asList(requests);
    }
}
