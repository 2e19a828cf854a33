package com.welsavel.ignite.authenticator.decorator;

import com.fyber.inneractive.sdk.ignite.IgniteInstaller;

/**
 * Authenticator decorator that forwards the account id, the token and the authentication state
 * to the underlying Authenticator.
 */
public final class ForwardingAuthenticator extends AuthenticatorDecorator {

    /**
     * Instantiates a new Forwarding authenticator.
     *
     * @param authenticator           the underlying authenticator
     * @param installerServiceLoader  the installer service loader
     */
    public ForwardingAuthenticator(Authenticator authenticator, IgniteInstaller installerServiceLoader) {
        // The installer loader is handed to the base decorator unchanged.
        super(authenticator, installerServiceLoader);
    }

    /**
     * Each query goes straight to the wrapped authenticator, so results change whenever its state
     * does.
     */
    @Override
    public final String getAccountId() {
        return delegate.getAccountId();
    }

    @Override
    public final String getToken() {
        return delegate.getToken();
    }

    @Override
    public final boolean isAuthenticated() {
        return delegate.isAuthenticated();
    }
}
