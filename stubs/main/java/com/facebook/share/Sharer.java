/*
 * Stand-in for the Facebook SDK's share result (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String mPostId;

        public Result(String postId) {
            mPostId = postId;
        }

        public String getPostId() {
            return mPostId;
        }
    }
}
