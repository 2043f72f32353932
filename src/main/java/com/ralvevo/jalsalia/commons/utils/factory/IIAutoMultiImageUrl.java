/*
 * Bit flags for AutoMultiImageUrl's stage mask; each is a distinct power of two, so stages are set
 * and cleared independently.
 */
package com.ralvevo.jalsalia.commons.utils.factory;

public interface IIAutoMultiImageUrl {
	public int    AUTO_POP_TYPE_ORIGIN_ENABLE        = 0x01;
	public int    AUTO_POP_TYPE_CUT_PARAM_ENABLE     = 0x01 << 1;
	public int    AUTO_POP_TYPE_WEBP_ENABLE          = 0x01 << 2;
	public int    AUTO_POP_TYPE_WEBP_TEST_ENABLE     = 0x01 << 3;
	public int    AUTO_POP_TYPE_IMAGENAME_ENABLE     = 0x01 << 4;
}
