/*
 * Every field is private with a getter and no setter, so code outside these classes can read the
 * reply values but never change them.
 */
package com.welnora.module.entity;

/**
 * Reply envelope {success, message, result}; ResultEntity alone reads only success.
 */
public class ResultEntity {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Generic over the payload, so one class can carry any result type.
     */
    public static class Result<T> {

        private boolean success;
        private String message;
        private T result;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public T getResult() {
            return result;
        }
    }
}
