/*
 * Static helpers that each build one Android platform object or make one call on it. They cover
 * measurement deletion and web-source requests, topics requests, keystore key specs, WebView
 * tracing config and web messages. Each method passes its arguments straight through and keeps no
 * state.
 */
package androidx.tracing;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.adservices.measurement.WebSourceParams;
import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.topics.GetTopicsRequest;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.security.keystore.KeyGenParameterSpec;
import android.webkit.TracingConfig;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import java.util.concurrent.Executor;

public final /* synthetic */ class Trace$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ DeletionRequest.Builder m() {
        return new DeletionRequest.Builder();
    }

    /**
     * The given URI becomes the source that the built params describe.
     */
    public static /* synthetic */ WebSourceParams.Builder m(Uri uri) {
        return new WebSourceParams.Builder(uri);
    }

    public static /* synthetic */ GetTopicsRequest.Builder m_3() {
        return new GetTopicsRequest.Builder();
    }

    /**
     * The string is the keystore alias and the int is the bitmask of key purposes, both passed
     * unchanged to the builder.
     */
    public static /* synthetic */ KeyGenParameterSpec.Builder m(String str, int i) {
        return new KeyGenParameterSpec.Builder(str, i);
    }

    public static /* synthetic */ TracingConfig.Builder m_4() {
        return new TracingConfig.Builder();
    }

    /**
     * Builds a message carrying the text together with the ports sent alongside it.
     */
    public static /* synthetic */ WebMessage m(String str, WebMessagePort[] webMessagePortArr) {
        return new WebMessage(str, webMessagePortArr);
    }

    public static /* synthetic */ void m_5() {
    }

    /**
     * Registration runs asynchronously, and its result or error is delivered to the receiver on
     * the given executor.
     */
    public static /* synthetic */ void m(MeasurementManager measurementManager, WebSourceRegistrationRequest webSourceRegistrationRequest, Executor executor, OutcomeReceiver outcomeReceiver) {
        measurementManager.registerWebSource(webSourceRegistrationRequest, executor, outcomeReceiver);
    }

    public static /* synthetic */ void m$1() {
    }

    /**
     * Deletion follows the same asynchronous contract, reporting through the receiver on the
     * supplied executor.
     */
    public static /* synthetic */ void m(MeasurementManager measurementManager, DeletionRequest deletionRequest, Executor executor, OutcomeReceiver outcomeReceiver) {
        measurementManager.deleteRegistrations(deletionRequest, executor, outcomeReceiver);
    }
}
