/*
 * Holds how many times the user has published to each platform; as a LitePal model each int field
 * is stored as a column, and UserInfoBean reads the most recently saved row back when its own copy
 * is absent.
 */
package com.go2.amm.entity;

import org.litepal.crud.DataSupport;

/**
 * Publish counts per platform of the profile (/api/public/baseinfo data.publish), kept with LitePal.
 */
public class PublishData extends DataSupport {

    /**
     * Every count starts at 0, so a fresh instance, which UserInfoBean.getPublishData returns when
     * no row is saved, reads as zero publishes on every platform.
     */
    private int taobao;
    private int ali;
    private int jd;
    private int vdian;
    private int mogujie;
    private int weixin;
    private int weixin_sns;

    public int getTaobao() {
        return taobao;
    }

    public void setTaobao(int taobao) {
        this.taobao = taobao;
    }

    public int getAli() {
        return ali;
    }

    public void setAli(int ali) {
        this.ali = ali;
    }

    public int getJd() {
        return jd;
    }

    public void setJd(int jd) {
        this.jd = jd;
    }

    public int getVdian() {
        return vdian;
    }

    public void setVdian(int vdian) {
        this.vdian = vdian;
    }

    public int getMogujie() {
        return mogujie;
    }

    public void setMogujie(int mogujie) {
        this.mogujie = mogujie;
    }

    public int getWeixin() {
        return weixin;
    }

    public void setWeixin(int weixin) {
        this.weixin = weixin;
    }

    public int getWeixin_sns() {
        return weixin_sns;
    }

    public void setWeixin_sns(int weixin_sns) {
        this.weixin_sns = weixin_sns;
    }
}
