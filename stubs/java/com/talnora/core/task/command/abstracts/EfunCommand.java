// Replacement of the Efun core library's command base: a unit of work that runs off the main thread and
// keeps its response for its callback.
package com.talnora.core.task.command.abstracts;

import android.content.Context;

import com.talnora.core.task.EfunCommandCallBack;

public abstract class EfunCommand {

    protected Context context;
    protected String response;
    private EfunCommandCallBack callback;
    private String commandMsg;

    public abstract void execute() throws Exception;

    public String getResponse() {
        return response;
    }

    public EfunCommandCallBack getCallback() {
        return callback;
    }

    public void setCallback(EfunCommandCallBack callback) {
        this.callback = callback;
    }

    public String getCommandMsg() {
        return commandMsg;
    }

    public void setCommandMsg(String commandMsg) {
        this.commandMsg = commandMsg;
    }
}
