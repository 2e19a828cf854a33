/*
 * Stand-in for the Facebook SDK's game request content (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook.share.model;

public final class GameRequestContent {
    private final String mMessage;
    private final String mTo;
    private final ActionType mActionType;
    private final String mObjectId;

    private GameRequestContent(Builder builder) {
        mMessage = builder.mMessage;
        mTo = builder.mTo;
        mActionType = builder.mActionType;
        mObjectId = builder.mObjectId;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getTo() {
        return mTo;
    }

    public ActionType getActionType() {
        return mActionType;
    }

    public String getObjectId() {
        return mObjectId;
    }

    /**
     * This stub's enum has only SEND and ASKFOR, while the Facebook SDK's ActionType also has
     * TURN.
     */
    public enum ActionType {
        SEND,
        ASKFOR
    }

    public static final class Builder {
        private String mMessage;
        private String mTo;
        private ActionType mActionType;
        private String mObjectId;

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setTo(String to) {
            mTo = to;
            return this;
        }

        public Builder setActionType(ActionType actionType) {
            mActionType = actionType;
            return this;
        }

        public Builder setObjectId(String objectId) {
            mObjectId = objectId;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
