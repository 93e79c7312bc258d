/*
 * A callback with no arguments or result, run by a BindingCommand.
 */
package com.calsalix.basemvvm.binding.command;

public interface BindingAction {
    void call();
}
