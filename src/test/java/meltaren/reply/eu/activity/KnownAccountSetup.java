package meltaren.reply.eu.activity;

import org.junit.Before;
import org.junit.BeforeClass;

import start.AppStart;

/** What each test class that starts from the known account shares: the servers come up once, the account is seeded before each test. */
public abstract class KnownAccountSetup {
    @BeforeClass
    public static void servers() {
        AppStart.servers();
    }

    @Before
    public void knownAccount() {
        SignInTest.seedKnownAccount();
    }
}
