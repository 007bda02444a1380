/*
 * Carries the outcome of an operation as a status code plus either data, an error message or an
 * exception, read through the getters. Instances come only from the nested Builder, whose build
 * methods set the code and one payload field and then return the same object.
 */
package com.go2.tool.listener;

import android.support.annotation.NonNull;

public class Result<R> {
    public enum ResultCode {
        SUCCESS,
        ERROR,
        EXCEPTION
    }

    private ResultCode mCode;
    private R mData;
    private String mError;
    private Exception mException;

    private Result() {
    }

    public ResultCode getCode() {
        return mCode;
    }

    public R getData() {
        return mData;
    }

    public String getError() {
        return mError;
    }

    public Exception getException() {
        return mException;
    }

    /**
     * Each Builder holds one Result, and every build call mutates and returns that same instance.
     * Calling two build methods on one builder therefore changes a result already handed out and
     * can leave a payload from the first call set.
     */
    public static class Builder<R> {
        private Result<R> mResult;

        public Builder() {
            mResult = new Result<>();
        }

        public Result<R> buildSuccess(R data) {
            mResult.mCode = ResultCode.SUCCESS;
            mResult.mData = data;
            return mResult;
        }

        public Result<R> buildEmptySuccess() {
            mResult.mCode = ResultCode.SUCCESS;
            mResult.mData = null;
            return mResult;
        }

        /**
         * Reports an error carrying a data payload instead of a message; getError stays null
         * unless another call on this builder set it.
         */
        public Result<R> buildError(R data) {
            mResult.mCode = ResultCode.ERROR;
            mResult.mData = data;
            return mResult;
        }

        public Result<R> buildError(@NonNull String error) {
            mResult.mCode = ResultCode.ERROR;
            mResult.mError = error;
            return mResult;
        }

        public Result<R> buildEmptyError() {
            mResult.mCode = ResultCode.ERROR;
            mResult.mError = null;
            return mResult;
        }

        public Result<R> buildException(Exception exp) {
            mResult.mCode = ResultCode.EXCEPTION;
            mResult.mException = exp;
            return mResult;
        }

        public Result<R> buildEmptyException() {
            mResult.mCode = ResultCode.EXCEPTION;
            mResult.mException = null;
            return mResult;
        }
    }
}
