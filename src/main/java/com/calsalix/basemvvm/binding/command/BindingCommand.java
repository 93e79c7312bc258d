/*
 * Wraps an action for view events; execute() does nothing when the wrapped action is null.
 */
package com.calsalix.basemvvm.binding.command;

/**
 * 绑定到视图事件上的命令
 */
public class BindingCommand {
    public final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
