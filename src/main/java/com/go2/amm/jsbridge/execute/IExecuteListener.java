/*
 * One action entry point; each implementation decides what its positional string arguments mean.
 */
package com.go2.amm.jsbridge.execute;

public interface IExecuteListener {
    void execute(String... param);
}
