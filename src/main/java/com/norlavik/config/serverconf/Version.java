package com.norlavik.config.serverconf;

public class Version {
}
