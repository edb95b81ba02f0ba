// Stand-in for Google's native ad templates (not served here): the style given to a
// TemplateView. The app sets no style attributes, so it holds none.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {

    private NativeTemplateStyle() {
    }

    public static class Builder {

        public Builder() {
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
