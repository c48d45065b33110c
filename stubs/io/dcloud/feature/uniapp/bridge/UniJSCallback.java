// Stand-in for the uni-app runtime: the page's callback, handed in by the runtime.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
