/*
 * Builds a manifest from a JSON string. parse reads a version and a "resources" array, turns each
 * object element into a Resource, and sorts the results by type into a required list and an
 * optional list. Type 1 entries go to required, type 2 entries go to optional, and any other type
 * is dropped. Empty input or a JSON parse failure yields null, so callers must check the result
 * before reading the lists.
 */
package com.bytedance.sdk.openadsdk.resources;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.logging.ErrorReporter;
import com.safedk.android.internal.partials.PangleNetworkBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceManifest {


    private String version;
    private List<Resource> required;
    private List<Resource> optional;


    public void setVersion(String version) {
        this.version = version;
    }

    public void setRequired(List<Resource> required) {
        this.required = required;
    }

    public void setOptional(List<Resource> optional) {
        this.optional = optional;
    }

    public String getVersion() {
        return version;
    }

    public List<Resource> getRequired() {
        return required;
    }

    public List<Resource> getOptional() {
        return optional;
    }

    /**
     * When parsing succeeds, both lists are non-null; a missing or empty resources array gives two
     * empty lists.
     */
    public static ResourceManifest parse(String content) {
        if (TextUtils.isEmpty(content)) return null;
        try {

            final JSONObject jsonObject = PangleNetworkBridge.jsonObjectInit(content);
            ResourceManifest manifest = new ResourceManifest();
            // optString gives an empty string when the version key is absent.
            manifest.setVersion(jsonObject.optString("version"));
            JSONArray resources = jsonObject.optJSONArray("resources");

            final List<Resource> r = new ArrayList<>();
            final List<Resource> o = new ArrayList<>();

            if (resources != null && resources.length() > 0) {

                Resource resource;
                JSONObject jObject;

                // every type 1 entry is kept, type 2 entries only up to 10
                for (int i = 0; i < resources.length(); i++) {
                    // optJSONObject returns null for a non-object element, so fromJson returns
                    // null and the element is skipped.
                    jObject = resources.optJSONObject(i);
                    resource = Resource.fromJson(jObject);

                    if (resource != null) {
                        if (resource.type == 1) {
                            r.add(resource);
                        } else if (resource.type == 2) {
                            // With 12 type 2 entries, the first 10 in array order are kept and the
                            // last two are dropped.
                            if (o.size() < 10) {
                                o.add(resource);
                            }
                        }
                    }
                }
            }

            manifest.setRequired(r);
            manifest.setOptional(o);
            return manifest;
        } catch (JSONException e) {
            // Only JSONException is caught; it is reported and the method falls through to return
            // null.
            ErrorReporter.report(e, "WOEg2wGlfcKES9leiV+zLFCgIoUGsmjDk07cE5wdoTFa7CGQTbFmw4VG", "a+IsjAK+ZcKyT8RwgxWlJA==", "S+8/hgau", 74, "8e11e016637b42c9e2f998f042e649eb");
        }
        return null;

    }

    public static class Resource {
        private String url;
        private int type;
        private String md5;

        /**
         * Missing keys leave url and md5 as empty strings and type as 0, and parse puts a type 0
         * entry in neither list.
         */
        public static Resource fromJson(JSONObject json) {
            if (json == null) return null;
            Resource r = new Resource();
            r.url = json.optString("url");
            r.md5 = json.optString("md5");
            r.type = json.optInt("type");
            return r;
        }

        public String getUrl() {
            return this.url;
        }


        @Override
        public boolean equals(Object obj) {
            // A Resource equals another only when this url and md5 are non-null and both match the
            // other's; any non-Resource argument falls back to identity comparison.
            if (obj instanceof Resource) {
                if (url != null) {
                    final Resource that = (Resource) obj;
                    return url.equals(that.url)
                            && md5 != null && md5.equals(that.md5);
                }
                return false;
            }
            return super.equals(obj);
        }
    }
}
