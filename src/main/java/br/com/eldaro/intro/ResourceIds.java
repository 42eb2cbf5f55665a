/*
 * Re-exports the intro library's layout and view ids as constants under fixed names, so slide code
 * refers to these fields instead of to R directly.
 */
package br.com.eldaro.intro;

/**
 * The layouts and view ids the slide fragments use, from the intro library's R.
 */
public final class ResourceIds {

    public static final class Layout {
        /**
         * R is this package's generated class, reached without an import.
         */
        public static final int fragment_slide = R.layout.fragment_slide;
        public static final int fragment_slide_title = R.layout.fragment_slide_title;
    }

    public static final class Id {
        public static final int slideContainer = R.id.slideContainer;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvDescription = R.id.tvDescription;
        public static final int imImage = R.id.imImage;
    }
}
