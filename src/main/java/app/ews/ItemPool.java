/*
 * Keeps a fixed pool of 20 HttpClient instances, all created at construction by an ItemSupplier.
 * acquire blocks until a client is free, and release puts one back.
 */
package app.ews;

import app.http.HttpClient;

import logging.Logger2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class ItemPool {

	public static final int POOL_SIZE = 20;

	public BlockingQueue<HttpClient> items;

	public ItemPool(ItemSupplier supplier) {
		items = new ArrayBlockingQueue<>(POOL_SIZE);
		for (int i = 0; i < POOL_SIZE; i++) {
			try {
				// Once an interrupt is caught, the restored flag makes each later put throw as
				// well, so the pool ends up with fewer than POOL_SIZE clients.
				items.put(supplier.create());
			} catch (InterruptedException e) {
				Logger2.exception(e, "Couldn't put item to queue");
				Thread.currentThread().interrupt();
			}
		}
	}

	public void release(HttpClient item) throws InterruptedException {
		// Blocks if the queue is already full.
		items.put(item);
	}

	public HttpClient acquire() throws InterruptedException {
		return items.take();
	}

}
