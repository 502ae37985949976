package de.rendavia.mticket.model.product.category_tree.app_models;

import androidx.annotation.Nullable;

/**
 * What follows the choice of a product (e.g. "cart"), with the service reference it needs.
 */
public class NextAction {
    private String action;
    @Nullable
    private Params params;

    public String getAction() {
        return action;
    }

    @Nullable
    public Params getParams() {
        return params;
    }

    /** Service, reference and path of the next action. */
    public static class Params {
        private String service;
        private String ref;
        private String path;

        public String getService() {
            return service;
        }

        public String getRef() {
            return ref;
        }

        public String getPath() {
            return path;
        }
    }
}
