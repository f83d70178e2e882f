/*
 * Supplies fixed sample tickets, vouchers and coupons built in memory rather than loaded from
 * storage or a server. Each static method builds a fresh list of ten objects on every call, so
 * callers may modify the result freely. Only one or two index-based fields differ between items,
 * which keeps them distinguishable in lists. Nothing is cached or shared between calls.
 */
package pl.jaltavo.data;

import java.util.ArrayList;
import java.util.List;

import pl.jaltavo.model.Coupon;
import pl.jaltavo.model.Ticket;
import pl.jaltavo.model.Voucher;

/**
 * Test data source.
 */
public class DummyTestData {

    public static List<Ticket> getDummyTickets() {
        List<Ticket> vouchers = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Ticket ticket = new Ticket();
            ticket.setPartnerId("bpp");
            ticket.setTermsAndConditions("terms and conditions");
            ticket.setAdditionalInfo("additional info");
            ticket.setBarcode("8803733007061");
            ticket.setHeader1("Header 1");
            ticket.setHeader2("Header 2");
            ticket.setHeader3("Header 3");
            // The loop index goes into this text and into the ticket id, e.g. i = 3 gives
            // "Treatment 1 / 3" and "ticket3", so each entry can be told apart.
            ticket.setTreatment1("Treatment 1 / "+i);
            ticket.setTreatment2("Treatment 2");
            ticket.setTreatment3("Treatment 3");
            ticket.setTicketId("ticket"+i);
            ticket.setValidTo("31.12.2020 23:59");
            vouchers.add(ticket);
        }
        return vouchers;
    }

    public static List<Voucher> getDummyVouchers() {
        List<Voucher> vouchers = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Voucher voucher = new Voucher();
            // Statuses cycle with the index: item i gets values()[i % N] for N statuses, so with
            // three statuses items 0 to 9 get 0,1,2,0,1,2,0,1,2,0.
            voucher.setStatus(Voucher.Status.values()[i % Voucher.Status.values().length]);
            voucher.setName("Voucher " + i);
            voucher.setCouponCode("ABC" + i);
            voucher.setDetails("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.");
            voucher.setLink("http://www.google.pl");
            voucher.setPartnerId("ora");
            voucher.setTransactionId("TID" + i);
            voucher.setSpecification("Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.");
            // The day of the month is i + 10, giving 10 through 19 for i in 0..9, so the day
            // always has two digits without any padding.
            voucher.setValidUntil("2014-09-" + (i + 10) + "T23:59:00+2:00");
            vouchers.add(voucher);
        }
        return vouchers;
    }

    public static List<Coupon> getDummyCoupons() {
        List<Coupon> coupons = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Coupon coupon = new Coupon();
            coupon.setCouponFront("front");
            coupon.setCouponBack("back");
            coupon.setCouponContact("contact");
            coupon.setCouponHeader("header");
            coupon.setCouponName("name");
            coupon.setCouponState(Coupon.UNUSED);
            coupon.setCouponCode("COUPON" + i);
            // The coupon is added before its partner and validity fields are set; the list holds
            // the same reference, so those later setters still show in the returned items.
            coupons.add(coupon);
            coupon.setPartnerId("bpp");
            coupon.setValidTo("31.12.2020 23:59");
            coupon.setValidFrom("01.01.2017 00:00");
        }
        return coupons;
    }

}
