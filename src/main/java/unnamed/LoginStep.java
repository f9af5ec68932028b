/*
 * Models login-flow steps as subclasses of one abstract base. Each subclass exposes a shared
 * INSTANCE that carries its route string. Equality is by class alone, and each class returns its
 * own constant hash code, which keeps hashing consistent with that equality. Initializing any step
 * class first initializes LoginStep, so STEP_CONVERTER exists before that step's INSTANCE is
 * built.
 */
package unnamed;

public abstract class LoginStep {
    /**
     * Created when LoginStep initializes, by wrapping a new LoginStepsInitializer in a
     * DoubleCheckedLazy; it is shared by all steps.
     */
    public static final DoubleCheckedLazy STEP_CONVERTER = new DoubleCheckedLazy<>(new LoginStepsInitializer());
    /**
     * The route string is fixed at construction, for example "main_login" for MainLogin.INSTANCE.
     * equals and hashCode ignore it.
     */
    public final String route;

    public static final class ForgotInputOtp extends LoginStep {
        public static final ForgotInputOtp INSTANCE;

        public ForgotInputOtp(String str) {
            super(str);
        }

        @Override
        public final boolean equals(Object obj) {
            // An instance built through the public constructor with another route, such as new
            // ForgotInputOtp("x"), still equals INSTANCE.
            return this == obj || (obj instanceof ForgotInputOtp);
        }

        @Override
        public final int hashCode() {
            // Equal objects always share this value, whatever route they hold.
            return 1548847189;
        }

        @Override
        public final String toString() {
            // Returns only the class name, never the route, so output shows ForgotInputOtp rather
            // than forgot_input_otp.
            return "ForgotInputOtp";
        }

        static {
            ForgotInputOtp forgotInputOtp = new ForgotInputOtp("forgot_input_otp");
            INSTANCE = forgotInputOtp;
        }
    }

    /**
     * Its route is "forgot_input_phone"; it follows the same type-only equality pattern as
     * ForgotInputOtp.
     */
    public static final class ForgotInputPhone extends LoginStep {
        public static final ForgotInputPhone INSTANCE;

        public ForgotInputPhone(String str) {
            super(str);
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof ForgotInputPhone);
        }

        @Override
        public final int hashCode() {
            return -1910934504;
        }

        @Override
        public final String toString() {
            return "ForgotInputPhone";
        }

        static {
            ForgotInputPhone forgotInputPhone = new ForgotInputPhone("forgot_input_phone");
            INSTANCE = forgotInputPhone;
        }
    }

    /**
     * Its route is "forgot_set_password"; its equality, hash and name output work as in
     * ForgotInputOtp.
     */
    public static final class ForgotSetPassword extends LoginStep {
        public static final ForgotSetPassword INSTANCE;

        public ForgotSetPassword(String str) {
            super(str);
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof ForgotSetPassword);
        }

        @Override
        public final int hashCode() {
            return 204944201;
        }

        @Override
        public final String toString() {
            return "ForgotSetPassword";
        }

        static {
            ForgotSetPassword forgotSetPassword = new ForgotSetPassword("forgot_set_password");
            INSTANCE = forgotSetPassword;
        }
    }

    /**
     * Its route is "input_profile"; it has the same singleton and equality pattern.
     */
    public static final class InputProfile extends LoginStep {
        public static final InputProfile INSTANCE;

        public InputProfile(String str) {
            super(str);
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof InputProfile);
        }

        @Override
        public final int hashCode() {
            return -934730800;
        }

        @Override
        public final String toString() {
            return "InputProfile";
        }

        static {
            InputProfile inputProfile = new InputProfile("input_profile");
            INSTANCE = inputProfile;
        }
    }

    /**
     * Its route is "main_login"; any MainLogin object equals INSTANCE.
     */
    public static final class MainLogin extends LoginStep {
        public static final MainLogin INSTANCE;

        public MainLogin(String str) {
            super(str);
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof MainLogin);
        }

        @Override
        public final int hashCode() {
            return 1039711615;
        }

        @Override
        public final String toString() {
            return "MainLogin";
        }

        static {
            MainLogin mainLogin = new MainLogin("main_login");
            INSTANCE = mainLogin;
        }
    }

    /**
     * Its route is "partner_web"; it uses the same class-only equality.
     */
    public static final class PartnerWeb extends LoginStep {
        public static final PartnerWeb INSTANCE;

        public PartnerWeb(String str) {
            super(str);
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof PartnerWeb);
        }

        @Override
        public final int hashCode() {
            return 2076693245;
        }

        @Override
        public final String toString() {
            return "PartnerWeb";
        }

        static {
            PartnerWeb partnerWeb = new PartnerWeb("partner_web");
            INSTANCE = partnerWeb;
        }
    }

    /**
     * Its route is "password_updated"; it follows the shared step pattern.
     */
    public static final class PasswordUpdated extends LoginStep {
        public static final PasswordUpdated INSTANCE;

        public PasswordUpdated(String str) {
            super(str);
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof PasswordUpdated);
        }

        @Override
        public final int hashCode() {
            return -1788998993;
        }

        @Override
        public final String toString() {
            return "PasswordUpdated";
        }

        static {
            PasswordUpdated passwordUpdated = new PasswordUpdated("password_updated");
            INSTANCE = passwordUpdated;
        }
    }

    /**
     * Its route is "sign_up_otp"; it uses the same equality and constant hash scheme.
     */
    public static final class SignUpOtp extends LoginStep {
        public static final SignUpOtp INSTANCE;

        public SignUpOtp(String str) {
            super(str);
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof SignUpOtp);
        }

        @Override
        public final int hashCode() {
            return -1924188382;
        }

        @Override
        public final String toString() {
            return "SignUpOtp";
        }

        static {
            SignUpOtp signUpOtp = new SignUpOtp("sign_up_otp");
            INSTANCE = signUpOtp;
        }
    }

    /**
     * Only subclasses reach this constructor, since LoginStep is abstract.
     */
    public LoginStep(String str) {
        this.route = str;
    }
}
