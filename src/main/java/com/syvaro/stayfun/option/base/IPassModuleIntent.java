/*
 * Lets a fragment receive its arguments bundle right after BaseActivity's class-based switch
 * commits.
 */
package com.syvaro.stayfun.option.base;

import android.os.Bundle;

public interface IPassModuleIntent {
    void onReceiveIntent(Bundle args);
}
