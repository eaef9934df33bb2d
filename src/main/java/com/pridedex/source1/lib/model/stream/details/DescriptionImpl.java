package com.pridedex.source1.lib.model.stream.details;

/**
 * The text content of a MetaInfoImpl block.
 */
public class DescriptionImpl {
}
