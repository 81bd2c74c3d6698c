package com.weldabex.cloudcheck.basictests.speedtest.common.model;

public class TestID {



}
