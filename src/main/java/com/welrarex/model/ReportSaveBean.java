package com.welrarex.model;

import java.io.Serializable;
import java.util.List;

// 分享宣讲报告保存报告
public class ReportSaveBean {

    /**
     * bizId : 1
     * pptId : 0
     * tplList : [{"class":"c.v.C1","ctxt":"这是幻灯片标题","ctype":"xlinnerxml","desc":"this is desc","shape":"modal","stype":"modal_style","xml":"\n at-width=\"0\"\n left=\"0\"\n linkId=\"title\"\n open=\"0\"\n seq=\"10001\"\n shapeIdx=\"1\"\n show-hide=\"\"\n template-id=\"T120\"\n top=\"0\"\n type=\"CEC\"\n value=\"0\"\n zindex=\"0\">\n        <pt>\n            <x>1510.0</x>\n            <y>1510.0</y>\n        </pt>\n        <ext-size>\n            <cx>100.0</cx>\n            <cy>100.0</cy>\n        </ext-size>\n        <cvt>\n            <editType>valueText</editType>\n        </cvt>\n        <element>\n            <label>显示标签.<em talk-label=\"123abc\" talk-no=\"0\" talk-type=\"4\">标题</em>W</label>\n        </element>\n    \n\n"}]
     */

    private int bizId;
    /**
     * bizId and pptId are primitive ints, so an absent key reads 0, as the sample pptId shows. A 0
     * therefore looks the same as unset.
     */
    private int pptId;

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getPptId() {
        return pptId;
    }

    public void setPptId(int pptId) {
        this.pptId = pptId;
    }

    /**
     * This is the same ReportPreBean type that ReportCreateBean carries, and it starts null until
     * set.
     */
    private List<ReportPreBean> tplList;


    public List<ReportPreBean> getTplList() {
        return tplList;
    }

    public void setTplList(List<ReportPreBean> tplList) {
        this.tplList = tplList;
    }

    /**
     * 0 is outside the listed codes 1 to 4 and is what an unset field reads.
     */
    private int bizType;   //业务类型(1-早会 2-晚会、3-内容营销(宣讲推荐) 4-测试 ) 

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;

    /**
     * Element type under which the preview screen reads the page list handed over in its "list"
     * extra; the pages themselves are ReportPreBean, which the preview adapter reads.
     */
    public static class TplList implements Serializable {
    }
}
