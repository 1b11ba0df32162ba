/*
 * Carries a configuration response: a status string plus one DataBean. The DataBean holds link and
 * text strings in pairs, two string lists, two load values and two GdNstllBean objects.
 * GdNstllBean serves both gd_nstll and upgrade, so the two share the same fields. Access is
 * through getters, except u_product and u_status on GdNstllBean, which also have setters.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class ShareResponse implements Serializable {
    public ShareResponse.DataBean data;
    /**
     * status is a String here, unlike StatusResponse and TabConfigResponse where it is an int, so
     * checks against it must use string equality.
     */
    public String status;

    public ShareResponse.DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean implements Serializable {
        /**
         * The link and text fields come in pairs per prefix (app, app7, appm, appm7, song, topic).
         * Their getters return them unchanged, null when absent.
         */
        public String app7_link;
        public String app7_text;
        public String app_link;
        public String app_text;
        public String appm7_link;
        public String appm7_text;
        public String appm_link;
        public String appm_text;
        public String c1;
        public String c2;
        /**
         * c3 and l3 are lists while c1, c2 and l1 are single strings. The getters hand back the
         * list held by this object, so changes made through them affect this instance.
         */
        public List<String> c3;
        public ShareResponse.DataBean.GdNstllBean gd_nstll;
        public String l1;
        public List<String> l3;
        /**
         * load1 is an int that reads 0 when unset, while load2 is a String that reads null.
         */
        public int load1;
        public String load2;
        /**
         * mlink, mlocklink, mtext and mlockText1 form one group, and ttlink, ttlocklink, tttext
         * and ttlockText2 form another. The lock text fields are read through getmlockText1 and
         * getttlockText2, whose names keep the field's lowercase start.
         */
        public String mlink;
        public String mlockText1;
        public String mlocklink;
        public String mtext;
        public String region_tag;
        public String song_link;
        public String song_text;
        public String topic_link;
        public String topic_text;
        public String ttlink;
        public String ttlockText2;
        public String ttlocklink;
        public String tttext;
        /**
         * upgrade reuses GdNstllBean, so it offers the same status, title, text and update fields
         * as gd_nstll.
         */
        public ShareResponse.DataBean.GdNstllBean upgrade;

        public String getApp7_link() {
            return app7_link;
        }

        public String getApp7_text() {
            return app7_text;
        }

        public String getApp_link() {
            return app_link;
        }

        public String getApp_text() {
            return app_text;
        }

        public String getAppm7_link() {
            return appm7_link;
        }

        public String getAppm7_text() {
            return appm7_text;
        }

        public String getAppm_link() {
            return appm_link;
        }

        public String getAppm_text() {
            return appm_text;
        }

        public String getC1() {
            return c1;
        }

        public String getC2() {
            return c2;
        }

        public List<String> getC3() {
            return c3;
        }

        public ShareResponse.DataBean.GdNstllBean getGd_nstll() {
            return gd_nstll;
        }

        public String getL1() {
            return l1;
        }

        public List<String> getL3() {
            return l3;
        }

        public int getLoad1() {
            return load1;
        }

        public String getLoad2() {
            return load2;
        }

        public String getMlink() {
            return mlink;
        }

        public String getMlocklink() {
            return mlocklink;
        }

        public String getMtext() {
            return mtext;
        }

        public String getRegion_tag() {
            return region_tag;
        }

        public String getSong_link() {
            return song_link;
        }

        public String getSong_text() {
            return song_text;
        }

        public String getTopic_link() {
            return topic_link;
        }

        public String getTopic_text() {
            return topic_text;
        }

        public String getTtlink() {
            return ttlink;
        }

        public String getTtlocklink() {
            return ttlocklink;
        }

        public String getTttext() {
            return tttext;
        }

        public ShareResponse.DataBean.GdNstllBean getUpgrade() {
            return upgrade;
        }

        public String getttlockText2() {
            return ttlockText2;
        }

        public String getmlockText1() {
            return mlockText1;
        }

        /**
         * status is an int defaulting to 0, while u_status is a String defaulting to null, so the
         * two status values are checked in different ways.
         */
        public static class GdNstllBean implements Serializable {
            public String a1;
            public String cancel;
            public String l1;
            public int status;
            public String t3;
            public String text;
            public String title;
            public String u_product;
            public String u_status;
            public String update;

            public String getA1() {
                return a1;
            }

            public String getCancel() {
                return cancel;
            }

            public String getL1() {
                return l1;
            }

            public int getStatus() {
                return status;
            }

            public String getT3() {
                return t3;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            public String getU_product() {
                return u_product;
            }

            /**
             * u_product and u_status are the only fields here with setters, so code can overwrite
             * them on an existing instance.
             */
            public void setU_product(String u_product) {
                this.u_product = u_product;
            }

            public String getU_status() {
                return u_status;
            }

            public void setU_status(String u_status) {
                this.u_status = u_status;
            }

            public String getUpdate() {
                return update;
            }
        }
    }
}
