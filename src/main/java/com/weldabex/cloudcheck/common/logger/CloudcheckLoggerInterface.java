package com.weldabex.cloudcheck.common.logger;

public interface CloudcheckLoggerInterface {

    void infoImpl(String str);

    void infoImpl(String str, String str2);

    void debugImpl(String str);

    void debugImpl(String str, String str2);

    void errorImpl(String str);

    void errorImpl(String str, String str2);
}
