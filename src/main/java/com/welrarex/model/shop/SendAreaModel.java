/*
 * Read-only record with two parts: send_address, whose province, city and district are each an
 * AreaInfoBean, and address_list, a list of AddressListBean entries. No nested type has a setter,
 * so all values come from outside filling.
 */
package com.welrarex.model.shop;

import java.util.List;

public class SendAreaModel {

    private SendAddressBean send_address;
    private List<AddressListBean> address_list;

    public SendAddressBean getSend_address() {
        return send_address;
    }

    public List<AddressListBean> getAddress_list() {
        return address_list;
    }

    /**
     * All three fields share AreaInfoBean, so each level is read the same way through getArea_code
     * and getArea_name; any of them can be null.
     */
    public static class SendAddressBean {

        private AreaInfoBean province_info;
        private AreaInfoBean city_info;
        private AreaInfoBean district_info;

        public AreaInfoBean getProvince_info() {
            return province_info;
        }

        public AreaInfoBean getCity_info() {
            return city_info;
        }

        public AreaInfoBean getDistrict_info() {
            return district_info;
        }
    }

    public static class AreaInfoBean {

        private String area_code;
        private String area_name;

        public String getArea_code() {
            return area_code;
        }

        public String getArea_name() {
            return area_name;
        }
    }

    /**
     * Carries full_address as one String, unlike AddressListModel, which keeps province, city and
     * district parts in separate fields.
     */
    public static class AddressListBean {

        private String address_id;
        private String province_id;
        private String consignee;
        private String mobile;
        private String full_address;

        public String getAddress_id() {
            return address_id;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getFull_address() {
            return full_address;
        }
    }
}
