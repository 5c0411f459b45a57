// Stand-in for another mod (Villager Retaliation): an offered pacification payment.
package com.jvn.villagerretaliation.combat;

public class PacifyPaymentOffer {
}
