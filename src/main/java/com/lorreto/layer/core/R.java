package com.lorreto.layer.core;

/**
 * The type R.
 */
public final class R {
    private R() {
    }

    /**
     * The type Id.
     */
    public static final class id {
        private id() {
        }

        /**
         * The constant layer_tag.
         */
        public static final int layer_tag = 0x7f0a02df;
    }

    /**
     * The type Styleable.
     */
    public static final class styleable {
        private styleable() {
        }

        /**
         * The constant MaxSizeFrameLayout.
         */
        public static final int[] MaxSizeFrameLayout = {
                0x0101011f, 0x01010120
        };
        /**
         * The constant MaxSizeFrameLayout_android_maxHeight.
         */
        public static final int MaxSizeFrameLayout_android_maxHeight = 1;
        /**
         * The constant MaxSizeFrameLayout_android_maxWidth.
         */
        public static final int MaxSizeFrameLayout_android_maxWidth = 0;
    }

    /**
     * The type Style.
     */
    public static final class style {
        private style() {
        }

        /**
         * The constant AnyLayerActivityTheme.
         */
        public static final int AnyLayerActivityTheme = 0x7f15000d;
    }
}
