package com.welsavel.ignite.authenticator.decorator;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.welsavel.ignite.cl.aidl.IIgniteServiceAPI;
import com.fyber.inneractive.sdk.ignite.IgniteInstaller;

/**
 * NoOpAuthenticator does nothing: its actions are empty and its queries return false or null.
 */
public final class NoOpAuthenticator extends AuthenticatorDecorator {

    /**
     * Instantiates a new No op authenticator.
     *
     * @param decorated              the decorated authenticator
     * @param installerServiceLoader the installer service loader
     */
    public NoOpAuthenticator(Authenticator decorated, IgniteInstaller installerServiceLoader) {
        super(decorated, installerServiceLoader);
    }

    /**
     * Every callback here is empty, so connection, login, credential and error events are dropped
     * without effect.
     */
    @Override
    public final void onBindService(ComponentName name, IBinder service) {
        // do nothing
    }

    @Override
    public final void onLogin(String accountId) {
        // do nothing
    }

    /**
     * All state queries return false, so callers checking readiness, connection, binding or
     * enablement always treat this authenticator as unusable.
     */
    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void onLogout() {
        // do nothing
    }

    @Override
    public final void onError(String errorJson) {
        // do nothing
    }

    @Override
    public final void onUpdate(String accountId) {
        // do nothing
    }

    @Override
    public final boolean isConnected() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * Callers must handle a null context, as this method always returns null.
     */
    @Override
    public final Context getContext() {
        return null;
    }

    @Override
    public final boolean isBound() {
        return false;
    }

    /**
     * Always returns null, so callers must check for it before using the service.
     */
    @Override
    public final IIgniteServiceAPI getServiceApi() {
        return null;
    }

    /**
     * Releasing holds nothing to free, so repeated calls are harmless.
     */
    @Override
    public final void release() {
        // do nothing
    }

    @Override
    public final void onCredentialsRequestFailed(String error) {
        // do nothing
    }

    @Override
    public final void onCredentialsRequestSuccess(String accountId, String token) {
        // do nothing
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // do nothing
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // do nothing
    }
}
