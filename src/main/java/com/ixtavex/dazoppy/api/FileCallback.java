/*
 * A two-method callback for an operation that ends with either a File or a failure message.
 */
package com.ixtavex.dazoppy.api;

import java.io.File;

public interface FileCallback {

    void onSuccess(File file);

    void onFailed(String msg);
}
