/*
 * Holds an order-detail response as a tree of mutable beans: a top-level status wrapper with a
 * success flag, an integer code and a message, plus a DataEntity payload. The payload carries
 * order-level strings, two user records and a list of line items. Each item points to a GoodEntity
 * that holds two image lists of its own. Every class has only the implicit no-argument constructor
 * and plain setters and getters, so an instance starts with null references, false and 0 and is
 * filled field by field. No method validates, converts or copies anything, and callers walk the
 * tree top-down, for example getData().getItems().get(i).getGood(), where any step may yield null
 * if it was never set.
 */
package com.lorberio.chen.appbaseframework.ui.user.model;

import java.util.List;

/**
 * The three status fields and the payload are set independently, so nothing here stops success
 * being true while error_code is nonzero or data is null; callers must decide which field they
 * trust.
 */
public class OrderDetailEntity {
   /**
    * Primitive boolean, so a freshly built object reads as unsuccessful until setSuccess(true) is
    * called.
    */
   private boolean success;
   /**
    * Primitive int defaulting to 0, so an instance whose code was never set cannot be told apart
    * from one explicitly given code 0.
    */
   private int error_code;
   private String message;

   /**
    * Null until setData runs; every accessor chain into the order passes through this field and
    * must check it first.
    */
   private DataEntity data;

   /**
    * Setters here and in the nested classes store exactly what they are given, with no null, range
    * or format checks.
    */
   public void setSuccess(boolean success) {
      this.success = success;
   }

   public void setError_code(int error_code) {
      this.error_code = error_code;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public void setData(DataEntity data) {
      this.data = data;
   }

   public boolean isSuccess() {
      return success;
   }

   public int getError_code() {
      return error_code;
   }

   public String getMessage() {
      return message;
   }

   /**
    * Returns the same DataEntity instance that was stored, so changes made through the result
    * change this wrapper's payload too.
    */
   public DataEntity getData() {
      return data;
   }

   /**
    * Order payload. All of its scalar fields are Strings, including ones named for amounts, counts
    * and times, so callers parse them themselves and must handle null or non-numeric text.
    */
   public static class DataEntity {
      private String id;
      private String create_time;
      private String uid;
      private String response;
      private String content;
      private String r_pos;
      private String r_code;
      private String r_phone;
      private String condition;
      private String trans_code;
      private String trans_name;
      private String r_name;
      private String s_uid;
      /**
       * total_cny and total_count are stored, not derived: no method sums the items list, so these
       * values can disagree with what the line items add up to.
       */
      private String total_cny;
      private String total_count;
      private String adj_cny;
      private String trans_time;
      private String response_time;
      private String attach;
      /**
       * The time fields from create_time to pay_time are raw Strings with no format check; sorting
       * or comparing them as strings compares text, not points in time, unless every value shares
       * one fixed-width format.
       */
      private String pay_time;

      /**
       * user and s_user have separate types with identical fields, so a method taking UserEntity
       * cannot be handed the SUserEntity and the reverse.
       */
      private UserEntity user;

      private SUserEntity s_user;

      /**
       * Null rather than empty when never set, so loops over getItems need a null check before
       * iterating.
       */
      private List<ItemsEntity> items;

      public void setId(String id) {
         this.id = id;
      }

      public void setCreate_time(String create_time) {
         this.create_time = create_time;
      }

      public void setUid(String uid) {
         this.uid = uid;
      }

      public void setResponse(String response) {
         this.response = response;
      }

      public void setContent(String content) {
         this.content = content;
      }

      public void setR_pos(String r_pos) {
         this.r_pos = r_pos;
      }

      public void setR_code(String r_code) {
         this.r_code = r_code;
      }

      public void setR_phone(String r_phone) {
         this.r_phone = r_phone;
      }

      public void setCondition(String condition) {
         this.condition = condition;
      }

      public void setTrans_code(String trans_code) {
         this.trans_code = trans_code;
      }

      public void setTrans_name(String trans_name) {
         this.trans_name = trans_name;
      }

      public void setR_name(String r_name) {
         this.r_name = r_name;
      }

      public void setS_uid(String s_uid) {
         this.s_uid = s_uid;
      }

      public void setTotal_cny(String total_cny) {
         this.total_cny = total_cny;
      }

      public void setTotal_count(String total_count) {
         this.total_count = total_count;
      }

      public void setAdj_cny(String adj_cny) {
         this.adj_cny = adj_cny;
      }

      public void setTrans_time(String trans_time) {
         this.trans_time = trans_time;
      }

      public void setResponse_time(String response_time) {
         this.response_time = response_time;
      }

      public void setAttach(String attach) {
         this.attach = attach;
      }

      public void setPay_time(String pay_time) {
         this.pay_time = pay_time;
      }

      public void setUser(UserEntity user) {
         this.user = user;
      }

      public void setS_user(SUserEntity s_user) {
         this.s_user = s_user;
      }

      /**
       * Keeps the caller's list reference without copying, so later changes the caller makes to
       * that list show through getItems.
       */
      public void setItems(List<ItemsEntity> items) {
         this.items = items;
      }

      public String getId() {
         return id;
      }

      public String getCreate_time() {
         return create_time;
      }

      public String getUid() {
         return uid;
      }

      public String getResponse() {
         return response;
      }

      public String getContent() {
         return content;
      }

      public String getR_pos() {
         return r_pos;
      }

      public String getR_code() {
         return r_code;
      }

      public String getR_phone() {
         return r_phone;
      }

      public String getCondition() {
         return condition;
      }

      public String getTrans_code() {
         return trans_code;
      }

      public String getTrans_name() {
         return trans_name;
      }

      public String getR_name() {
         return r_name;
      }

      public String getS_uid() {
         return s_uid;
      }

      public String getTotal_cny() {
         return total_cny;
      }

      public String getTotal_count() {
         return total_count;
      }

      public String getAdj_cny() {
         return adj_cny;
      }

      public String getTrans_time() {
         return trans_time;
      }

      public String getResponse_time() {
         return response_time;
      }

      public String getAttach() {
         return attach;
      }

      public String getPay_time() {
         return pay_time;
      }

      public UserEntity getUser() {
         return user;
      }

      public SUserEntity getS_user() {
         return s_user;
      }

      /**
       * Returns the stored list itself; adding or removing elements through the result changes
       * this object's contents directly.
       */
      public List<ItemsEntity> getItems() {
         return items;
      }

      /**
       * Three-string record reached through getUser; it has the same shape as SUserEntity but is a
       * distinct type with no shared supertype besides Object.
       */
      public static class UserEntity {
         private String mobile;
         private String nickname;
         private String space_url;

         public void setMobile(String mobile) {
            this.mobile = mobile;
         }

         public void setNickname(String nickname) {
            this.nickname = nickname;
         }

         public void setSpace_url(String space_url) {
            this.space_url = space_url;
         }

         public String getMobile() {
            return mobile;
         }

         public String getNickname() {
            return nickname;
         }

         public String getSpace_url() {
            return space_url;
         }
      }

      /**
       * Declares the same three fields as UserEntity separately, so a field added to one class
       * does not appear in the other.
       */
      public static class SUserEntity {
         private String mobile;
         private String nickname;
         private String space_url;

         public void setMobile(String mobile) {
            this.mobile = mobile;
         }

         public void setNickname(String nickname) {
            this.nickname = nickname;
         }

         public void setSpace_url(String space_url) {
            this.space_url = space_url;
         }

         public String getMobile() {
            return mobile;
         }

         public String getNickname() {
            return nickname;
         }

         public String getSpace_url() {
            return space_url;
         }
      }

      /**
       * One line item of the order. Its order_id and good_id are plain strings kept apart from
       * DataEntity.id and GoodEntity.id, and nothing here checks that they match the enclosing
       * objects.
       */
      public static class ItemsEntity {
         private String item_id;
         private String good_id;
         private String h_price;
         private String cTime;
         private String h_name;
         private String order_id;
         private String h_price_bit;
         /**
          * count and h_price are both Strings, so a line total such as "2" times "15.00" needs
          * each parsed first; nothing in this class does that or guards against null.
          */
         private String count;
         private String h_pic;

         /**
          * Nested good, null until setGood is called; it is a separate object, so the item's own
          * h_name, h_price and h_pic may differ from the good's title, price and cover.
          */
         private GoodEntity good;

         public void setItem_id(String item_id) {
            this.item_id = item_id;
         }

         public void setGood_id(String good_id) {
            this.good_id = good_id;
         }

         public void setH_price(String h_price) {
            this.h_price = h_price;
         }

         /**
          * The accessors capitalize the C of cTime, giving setCTime and getCTime; code that finds
          * the property by accessor name must use this exact spelling.
          */
         public void setCTime(String cTime) {
            this.cTime = cTime;
         }

         public void setH_name(String h_name) {
            this.h_name = h_name;
         }

         public void setOrder_id(String order_id) {
            this.order_id = order_id;
         }

         public void setH_price_bit(String h_price_bit) {
            this.h_price_bit = h_price_bit;
         }

         public void setCount(String count) {
            this.count = count;
         }

         public void setH_pic(String h_pic) {
            this.h_pic = h_pic;
         }

         /**
          * Stores the reference, so one GoodEntity assigned to two items is shared, and edits
          * through either item affect both.
          */
         public void setGood(GoodEntity good) {
            this.good = good;
         }

         public String getItem_id() {
            return item_id;
         }

         public String getGood_id() {
            return good_id;
         }

         public String getH_price() {
            return h_price;
         }

         public String getCTime() {
            return cTime;
         }

         public String getH_name() {
            return h_name;
         }

         public String getOrder_id() {
            return order_id;
         }

         public String getH_price_bit() {
            return h_price_bit;
         }

         public String getCount() {
            return count;
         }

         public String getH_pic() {
            return h_pic;
         }

         /**
          * May return null even when good_id is set, since the two fields are filled
          * independently.
          */
         public GoodEntity getGood() {
            return good;
         }

         /**
          * Full record of the good attached to an item. Most fields are Strings; isFav is an int
          * and city_id an Object, so those two need different handling from the rest.
          */
         public static class GoodEntity {
            private String id;
            private String uid;
            private String create_time;
            private String read;
            private String sub;
            private String entity_id;
            private String over_time;
            private String rate;
            private String sell;
            private String has;
            private String shop_id;
            private String status;
            private String update_time;
            private String title;
            private String cat1;
            private String cat2;
            private String cat3;
            private String price;
            private String des;
            private String cover_id;
            /**
             * gallary is a single String stored beside the two typed image lists and is never
             * parsed into them; setting one leaves the others untouched.
             */
            private String gallary;
            /**
             * Declared as Object, so its runtime type is whatever the setter received; check it
             * with instanceof before casting, since a cast to the wrong type throws
             * ClassCastException.
             */
            private Object city_id;
            private String origin;
            private String address;
            private String purpose;
            private String is_modify;
            private String is_repair;
            private String date_of_manufacture;
            private String date_of_buy;
            private String contact;
            private String tel;
            /**
             * cover and cover_id are independent fields; changing one does not update the other.
             */
            private String cover;
            /**
             * Primitive int defaulting to 0 when never set; unlike the String fields around it, it
             * can never be null.
             */
            private int isFav;
            /**
             * Both image lists are null until set and, like items, are stored and returned by
             * reference without copying.
             */
            private List<GallaryImagesEntity> gallary_images;
            private List<GallaryHdEntity> gallary_hd;

            public void setId(String id) {
               this.id = id;
            }

            public void setUid(String uid) {
               this.uid = uid;
            }

            public void setCreate_time(String create_time) {
               this.create_time = create_time;
            }

            public void setRead(String read) {
               this.read = read;
            }

            public void setSub(String sub) {
               this.sub = sub;
            }

            public void setEntity_id(String entity_id) {
               this.entity_id = entity_id;
            }

            public void setOver_time(String over_time) {
               this.over_time = over_time;
            }

            public void setRate(String rate) {
               this.rate = rate;
            }

            public void setSell(String sell) {
               this.sell = sell;
            }

            public void setHas(String has) {
               this.has = has;
            }

            public void setShop_id(String shop_id) {
               this.shop_id = shop_id;
            }

            public void setStatus(String status) {
               this.status = status;
            }

            public void setUpdate_time(String update_time) {
               this.update_time = update_time;
            }

            public void setTitle(String title) {
               this.title = title;
            }

            public void setCat1(String cat1) {
               this.cat1 = cat1;
            }

            public void setCat2(String cat2) {
               this.cat2 = cat2;
            }

            public void setCat3(String cat3) {
               this.cat3 = cat3;
            }

            public void setPrice(String price) {
               this.price = price;
            }

            public void setDes(String des) {
               this.des = des;
            }

            public void setCover_id(String cover_id) {
               this.cover_id = cover_id;
            }

            public void setGallary(String gallary) {
               this.gallary = gallary;
            }

            public void setCity_id(Object city_id) {
               this.city_id = city_id;
            }

            public void setOrigin(String origin) {
               this.origin = origin;
            }

            public void setAddress(String address) {
               this.address = address;
            }

            public void setPurpose(String purpose) {
               this.purpose = purpose;
            }

            public void setIs_modify(String is_modify) {
               this.is_modify = is_modify;
            }

            public void setIs_repair(String is_repair) {
               this.is_repair = is_repair;
            }

            public void setDate_of_manufacture(String date_of_manufacture) {
               this.date_of_manufacture = date_of_manufacture;
            }

            public void setDate_of_buy(String date_of_buy) {
               this.date_of_buy = date_of_buy;
            }

            public void setContact(String contact) {
               this.contact = contact;
            }

            public void setTel(String tel) {
               this.tel = tel;
            }

            public void setCover(String cover) {
               this.cover = cover;
            }

            public void setIsFav(int isFav) {
               this.isFav = isFav;
            }

            /**
             * Replaces the whole list reference; there is no method to append a single image, so
             * callers build the list first or mutate the returned one.
             */
            public void setGallary_images(List<GallaryImagesEntity> gallary_images) {
               this.gallary_images = gallary_images;
            }

            public void setGallary_hd(List<GallaryHdEntity> gallary_hd) {
               this.gallary_hd = gallary_hd;
            }

            public String getId() {
               return id;
            }

            public String getUid() {
               return uid;
            }

            public String getCreate_time() {
               return create_time;
            }

            public String getRead() {
               return read;
            }

            public String getSub() {
               return sub;
            }

            public String getEntity_id() {
               return entity_id;
            }

            public String getOver_time() {
               return over_time;
            }

            public String getRate() {
               return rate;
            }

            public String getSell() {
               return sell;
            }

            public String getHas() {
               return has;
            }

            public String getShop_id() {
               return shop_id;
            }

            public String getStatus() {
               return status;
            }

            public String getUpdate_time() {
               return update_time;
            }

            public String getTitle() {
               return title;
            }

            public String getCat1() {
               return cat1;
            }

            public String getCat2() {
               return cat2;
            }

            public String getCat3() {
               return cat3;
            }

            public String getPrice() {
               return price;
            }

            public String getDes() {
               return des;
            }

            public String getCover_id() {
               return cover_id;
            }

            public String getGallary() {
               return gallary;
            }

            /**
             * Returns the stored object unchanged; any conversion to a number or string is left to
             * the caller.
             */
            public Object getCity_id() {
               return city_id;
            }

            public String getOrigin() {
               return origin;
            }

            public String getAddress() {
               return address;
            }

            public String getPurpose() {
               return purpose;
            }

            public String getIs_modify() {
               return is_modify;
            }

            public String getIs_repair() {
               return is_repair;
            }

            public String getDate_of_manufacture() {
               return date_of_manufacture;
            }

            public String getDate_of_buy() {
               return date_of_buy;
            }

            public String getContact() {
               return contact;
            }

            public String getTel() {
               return tel;
            }

            public String getCover() {
               return cover;
            }

            /**
             * Returns 0 both when the value was set to 0 and when it was never set.
             */
            public int getIsFav() {
               return isFav;
            }

            /**
             * Returns the live list; removing an element through the result removes it from this
             * good as well.
             */
            public List<GallaryImagesEntity> getGallary_images() {
               return gallary_images;
            }

            public List<GallaryHdEntity> getGallary_hd() {
               return gallary_hd;
            }
            /**
             * id and img pair for an entry of gallary_images; it shares its layout with
             * GallaryHdEntity, yet neither list can hold the other's elements because the element
             * types differ.
             */
            public static class GallaryImagesEntity {
               private String id;
               private String img;

               public void setId(String id) {
                  this.id = id;
               }

               public void setImg(String img) {
                  this.img = img;
               }

               public String getId() {
                  return id;
               }

               public String getImg() {
                  return img;
               }
            }

            /**
             * Element type of gallary_hd; same two String fields as GallaryImagesEntity but a
             * separate class, so converting between the two means copying id and img by hand.
             */
            public static class GallaryHdEntity {
               private String id;
               private String img;

               public void setId(String id) {
                  this.id = id;
               }

               public void setImg(String img) {
                  this.img = img;
               }

               public String getId() {
                  return id;
               }

               public String getImg() {
                  return img;
               }
            }
         }
      }
   }
}
