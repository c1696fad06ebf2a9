package com.weltedor.multiplemerchantsmall.ui.wode.bean;

/**
 * 助力信息更改后发送消息 更新助力信息
 */
public class ZhuLiEvent {
}
