/*
 * Stand-in backend (see StubServer): dine-in ordering (OrderService on ORDER_URL: store/*, shop/*, order/*, coupon/*,
 * login/getRed*, scanning/*). Stores, their menus and their tables come from seed.json (store_*); orders are kept in
 * memory per user.
 */
package com.welrarex.stubserver;

public class OrderEndpoints {

    static void register(StubServer s) {
    }
}
