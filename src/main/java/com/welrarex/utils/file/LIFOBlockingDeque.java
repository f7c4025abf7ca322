package com.welrarex.utils.file;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Work queue that hands out the newest task first: offers go to the head, and the pool takes
 * from the head. A list scrolled quickly thus loads what is on screen now before what scrolled
 * past.
 */
public class LIFOBlockingDeque<T> extends LinkedBlockingDeque<T> {

    @Override
    public boolean offer(T t) {
        return super.offerFirst(t);
    }

    @Override
    public void put(T t) throws InterruptedException {
        super.putFirst(t);
    }

    @Override
    public boolean add(T t) {
        super.addFirst(t);
        return true;
    }
}
