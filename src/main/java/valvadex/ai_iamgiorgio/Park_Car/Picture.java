/*
 * Builds a screen holding one canvas and one button whose click opens Screen1. run(CallContext)
 * executes the screen's top-level code. In REPL mode it applies properties, handlers, events and
 * components at once; otherwise it queues them in the form's lists and environment. $define then
 * runs that code and builds the screen from the queues: it registers events, binds global vars,
 * forces the after-creation promises, and creates and initializes the components. At run time
 * dispatchEvent resolves a component event to its handler by name in the form environment, and
 * Picture$frame routes the ModuleMethods made in the constructor back to these methods.
 */
package valvadex.ai_iamgiorgio.Park_Car;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Canvas;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

public class Picture extends Form implements Runnable {
    /**
     * Cleared by run and set to this in $define once run has returned, so it holds the form only
     * after its top-level code has executed.
     */
    public static Picture Picture = null;
    static ModuleMethod nullValueThunk = null;
    static ModuleMethod formInitThunk = null;
    static ModuleMethod canvasInitReplThunk = null;
    static ModuleMethod canvasInitThunk = null;
    static ModuleMethod button1InitReplThunk = null;
    static ModuleMethod button1InitThunk = null;
    static final SimpleSymbol SYM_LOOKUP_HANDLER;
    static final SimpleSymbol SYM_DISPATCH_EVENT;
    static final SimpleSymbol SYM_SEND_ERROR;
    static final SimpleSymbol SYM_ADD_TO_FORM_DO_AFTER_CREATION;
    static final SimpleSymbol SYM_ADD_TO_GLOBAL_VARS;
    static final SimpleSymbol SYM_ADD_TO_COMPONENTS;
    static final SimpleSymbol SYM_ADD_TO_EVENTS;
    static final SimpleSymbol SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT;
    static final SimpleSymbol SYM_IS_BOUND_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol SYM_LOOKUP_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol SYM_ADD_TO_FORM_ENVIRONMENT;
    static final SimpleSymbol SYM_ANDROID_LOG_FORM;
    static final SimpleSymbol SYM_CLICK;
    static final SimpleSymbol SYM_BUTTON1_CLICK;
    static final SimpleSymbol SYM_TEXT_TYPE;
    /**
     * Argument type list (text) for the single argument "Screen1" that Button1$Click passes when
     * opening the other screen.
     */
    static final PairWithPosition OPEN_SCREEN_ARG_TYPES;
    /**
     * Fully qualified class names for the component creator; the _REPL copies hold the same text
     * and are used only on the REPL branch of run.
     */
    static final FString BUTTON_TYPE;
    static final SimpleSymbol SYM_TEXT;
    static final SimpleSymbol SYM_IMAGE;
    static final IntNum BUTTON1_HEIGHT;
    static final SimpleSymbol SYM_BUTTON1;
    static final FString BUTTON_TYPE_REPL;
    static final FString CANVAS_TYPE;
    static final SimpleSymbol SYM_WIDTH;
    static final SimpleSymbol SYM_NUMBER_TYPE;
    /**
     * The value -2, set as a number on Canvas1's height and width and on Button1's width.
     */
    static final IntNum LENGTH_FILL_PARENT;
    static final SimpleSymbol SYM_HEIGHT;
    static final FString CANVAS_TYPE_REPL;
    static final SimpleSymbol SYM_INITIALIZE;
    static final SimpleSymbol SYM_PICTURE_INITIALIZE;
    static final SimpleSymbol SYM_BACKGROUND_IMAGE;
    static final SimpleSymbol SYM_CANVAS1;
    static final SimpleSymbol SYM_TITLE;
    static final SimpleSymbol SYM_OPEN_SCREEN_ANIMATION;
    static final SimpleSymbol SYM_CLOSE_SCREEN_ANIMATION;
    static final SimpleSymbol SYM_APP_NAME;
    static final SimpleSymbol SYM_THE_NULL_VALUE;
    static final SimpleSymbol SYM_GET_MESSAGE;
    static final SimpleSymbol SYM_PICTURE;
    public Boolean $Stdebug$Mnform$St;
    public Button Button1;
    public final ModuleMethod Button1$Click;
    public Canvas Canvas1;
    public final ModuleMethod Picture$Initialize;
    /**
     * Queues filled by run on the non-REPL path. Each add-to method conses onto the front, so
     * $define reverses the component, global var and after-creation lists to handle them in
     * insertion order, while events are walked unreversed.
     */
    public LList components$Mnto$Mncreate;
    public LList events$Mnto$Mnregister;
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * Maps symbols to this form, its components and its handlers; dispatchEvent and lookupHandler
     * resolve names against it, so a component missing here gets no events.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    public Environment global$Mnvar$Mnenvironment;
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * Procedure objects for this form's methods, each bound to the constructor's Picture$frame
     * under a selector that the frame's switch maps back to the method.
     */
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod $define;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod send$Mnerror;

    static {
        // Each new SimpleSymbol goes through readResolve so the field holds the interned symbol
        // for that name, which is what the environment lookups by symbol compare against.
        try {
            SYM_LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            SYM_DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            SYM_SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            SYM_ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            SYM_ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            SYM_ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            SYM_ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            SYM_IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            SYM_LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            SYM_ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            SYM_ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            SYM_CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
            SYM_BUTTON1_CLICK = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
            SYM_TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            OPEN_SCREEN_ARG_TYPES = PairWithPosition.make(SYM_TEXT_TYPE, LList.Empty,
                    "/tmp/1493563941880_0.7514604124637688-0/youngandroidproject/../src/valvadex/ai_sampleuser/Park_Car/Picture.yail",
                    168014);
            BUTTON_TYPE = new FString("com.google.appinventor.components.runtime.Button");
            SYM_TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
            SYM_IMAGE = (SimpleSymbol) new SimpleSymbol("Image").readResolve();
            BUTTON1_HEIGHT = IntNum.make(40);
            SYM_BUTTON1 = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
            BUTTON_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Button");
            CANVAS_TYPE = new FString("com.google.appinventor.components.runtime.Canvas");
            SYM_WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            SYM_NUMBER_TYPE = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            LENGTH_FILL_PARENT = IntNum.make(-2);
            SYM_HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            CANVAS_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Canvas");
            SYM_INITIALIZE = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
            SYM_PICTURE_INITIALIZE = (SimpleSymbol) new SimpleSymbol("Picture$Initialize").readResolve();
            SYM_BACKGROUND_IMAGE = (SimpleSymbol) new SimpleSymbol("BackgroundImage").readResolve();
            SYM_CANVAS1 = (SimpleSymbol) new SimpleSymbol("Canvas1").readResolve();
            SYM_TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            SYM_OPEN_SCREEN_ANIMATION = (SimpleSymbol) new SimpleSymbol("OpenScreenAnimation").readResolve();
            SYM_CLOSE_SCREEN_ANIMATION = (SimpleSymbol) new SimpleSymbol("CloseScreenAnimation").readResolve();
            SYM_APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            SYM_THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            SYM_GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            SYM_PICTURE = (SimpleSymbol) new SimpleSymbol("Picture").readResolve();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Executes the screen's top-level code, writing the results of REPL-mode property sets and
     * component additions to the context's consumer, which the no-argument run() replaces with
     * VoidConsumer.
     */
    public final void run(CallContext $ctx) throws Throwable {
        Consumer $result = $ctx.consumer;
        Object $runtime = require.find("com.google.youngandroid.runtime");
        Runnable runtimeModule;
        try {
            runtimeModule = (Runnable) $runtime;
        } catch (ClassCastException $e) {
            throw new WrongType($e, "java.lang.Runnable.run()", 1, $runtime);
        }
        // The runtime module has to run before any runtime.* call below. It is looked up and run
        // again once the four queues are reset.
        runtimeModule.run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        // Both environments are named from the form symbol: Picture for the form environment and
        // Picture-global-vars for global variables.
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(SYM_PICTURE));
        FString globalVarsName = strings.stringAppend(misc.symbol$To$String(SYM_PICTURE), "-global-vars");
        this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        Picture = null;
        this.form$Mnname$Mnsymbol = SYM_PICTURE;
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        Object $runtimeAgain = require.find("com.google.youngandroid.runtime");
        Runnable runtimeModuleAgain;
        try {
            runtimeModuleAgain = (Runnable) $runtimeAgain;
        } catch (ClassCastException $e2) {
            throw new WrongType($e2, "java.lang.Runnable.run()", 1, $runtimeAgain);
        }
        runtimeModuleAgain.run();
        // Any REPL flag value other than Boolean.FALSE means a live session, so each step below
        // acts on the running form at once; otherwise it is queued for $define.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(SYM_PICTURE, SYM_APP_NAME, "Park_Car", SYM_TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(SYM_PICTURE, SYM_CLOSE_SCREEN_ANIMATION, "slidehorizontal", SYM_TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(SYM_PICTURE, SYM_OPEN_SCREEN_ANIMATION, "slidevertical", SYM_TEXT_TYPE);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(SYM_PICTURE, SYM_TITLE, "Picture", SYM_TEXT_TYPE), $result);
        } else {
            // The promise delays formInit until $define forces it after creating the form, giving
            // the same four properties the REPL branch sets directly.
            addToFormDoAfterCreation(new Promise(formInitThunk));
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // Binds the handler under the same symbol that lookupHandler builds from the component
            // name Picture and event name Initialize, so dispatchEvent can find it.
            runtime.addToCurrentFormEnvironment(SYM_PICTURE_INITIALIZE, this.Picture$Initialize);
        } else {
            addToFormEnvironment(SYM_PICTURE_INITIALIZE, this.Picture$Initialize);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In REPL mode the event is registered for delegation on the runtime's current form;
            // otherwise the (Picture . Initialize) pair is queued and $define registers it on this
            // form.
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Picture", "Initialize");
        } else {
            addToEvents(SYM_PICTURE, SYM_INITIALIZE);
        }
        // Cleared before the component is added; on the queued path $define stores the created
        // Canvas back into this field by name.
        this.Canvas1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SYM_PICTURE, CANVAS_TYPE_REPL, SYM_CANVAS1, canvasInitReplThunk), $result);
        } else {
            // Queues container, type name, component name and init thunk as one list; Canvas1 is
            // queued before Button1, so after reversal it is created and initialized first.
            addToComponents(SYM_PICTURE, CANVAS_TYPE, SYM_CANVAS1, canvasInitThunk);
        }
        this.Button1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SYM_PICTURE, BUTTON_TYPE_REPL, SYM_BUTTON1, button1InitReplThunk), $result);
        } else {
            addToComponents(SYM_PICTURE, BUTTON_TYPE, SYM_BUTTON1, button1InitThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_BUTTON1_CLICK, this.Button1$Click);
        } else {
            addToFormEnvironment(SYM_BUTTON1_CLICK, this.Button1$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1", "Click");
        } else {
            addToEvents(SYM_BUTTON1, SYM_CLICK);
        }
        runtime.initRuntime();
    }

    static Object formInit() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_PICTURE, SYM_APP_NAME, "Park_Car", SYM_TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(SYM_PICTURE, SYM_CLOSE_SCREEN_ANIMATION, "slidehorizontal", SYM_TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(SYM_PICTURE, SYM_OPEN_SCREEN_ANIMATION, "slidevertical", SYM_TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(SYM_PICTURE, SYM_TITLE, "Picture", SYM_TEXT_TYPE);
    }

    public Object Picture$Initialize() throws Throwable {
        runtime.setThisForm();
        // Uses the value passed by the opening screen as the canvas background
        return runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_BACKGROUND_IMAGE,
                runtime.callYailPrimitive(runtime.get$Mnstart$Mnvalue, LList.Empty, LList.Empty, "get start value"),
                SYM_TEXT_TYPE);
    }

    /**
     * Same body as canvasInit; the REPL branch of run uses this thunk and the queued branch uses
     * the other.
     */
    static Object canvasInitRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_HEIGHT, LENGTH_FILL_PARENT, SYM_NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_WIDTH, LENGTH_FILL_PARENT, SYM_NUMBER_TYPE);
    }

    static Object canvasInit() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_HEIGHT, LENGTH_FILL_PARENT, SYM_NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_WIDTH, LENGTH_FILL_PARENT, SYM_NUMBER_TYPE);
    }

    /**
     * Same body as button1Init, which the non-REPL path queues: height 40, width -2, image
     * button1.png and the label text, each coerced to the named type.
     */
    static Object button1InitRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_HEIGHT, BUTTON1_HEIGHT, SYM_NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_WIDTH, LENGTH_FILL_PARENT, SYM_NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_IMAGE, "button1.png", SYM_TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_TEXT,
                "\u0391\u03c1\u03c7\u03b9\u03ba\u03ae \u03a3\u03b5\u03bb\u03af\u03b4\u03b1 - Back Button", SYM_TEXT_TYPE);
    }

    static Object button1Init() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_HEIGHT, BUTTON1_HEIGHT, SYM_NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_WIDTH, LENGTH_FILL_PARENT, SYM_NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_IMAGE, "button1.png", SYM_TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_TEXT,
                "\u0391\u03c1\u03c7\u03b9\u03ba\u03ae \u03a3\u03b5\u03bb\u03af\u03b4\u03b1 - Back Button", SYM_TEXT_TYPE);
    }

    /**
     * Calls the runtime's open-another-screen primitive with the single text argument "Screen1",
     * described by OPEN_SCREEN_ARG_TYPES.
     */
    public Object Button1$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), OPEN_SCREEN_ARG_TYPES, "open another screen");
    }

    static Object theNullValue() {
        return null;
    }

    public void androidLogForm(Object message) {
    }

    public void addToFormEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, value));
        this.form$Mnenvironment.put(name, value);
    }

    /**
     * Returns the bound value, or the default when the environment is null or the symbol is
     * unbound; lookupHandler, for example, gets Boolean.FALSE for an event with no handler.
     */
    public Object lookupInFormEnvironment(Symbol name, Object default$To$Any) {
        boolean hasEnvironment = this.form$Mnenvironment != null;
        return (hasEnvironment && this.form$Mnenvironment.isBound(name)) ? this.form$Mnenvironment.get(name) : default$To$Any;
    }

    /**
     * Reads form$Mnenvironment without a null check, so it requires run to have created the
     * environment first.
     */
    public boolean isBoundInFormEnvironment(Symbol name) {
        return this.form$Mnenvironment.isBound(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value));
        this.global$Mnvar$Mnenvironment.put(name, value);
    }

    /**
     * Conses (component . event) onto the front; since $define walks this list unreversed, this
     * screen registers Button1 Click before Picture Initialize.
     */
    public void addToEvents(Object componentName, Object eventName) {
        this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
    }

    /**
     * Each entry is (container type name init-thunk), which $define reads with car, cadr, caddr
     * and cadddr.
     */
    public void addToComponents(Object container$Name, Object component$Type, Object component$Name, Object init$Thunk) {
        this.components$Mnto$Mncreate = lists.cons(LList.list4(container$Name, component$Type, component$Name, init$Thunk), this.components$Mnto$Mncreate);
    }

    public void addToGlobalVars(Object var, Object val$Thunk) {
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Thunk), this.global$Mnvars$Mnto$Mncreate);
    }

    public void addToFormDoAfterCreation(Object the$Thunk) {
        this.form$Mndo$Mnafter$Mncreation = lists.cons(the$Thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    public void sendError(Object message) {
        RetValManager.sendError(message == null ? null : message.toString());
    }

    /**
     * Gets the message by calling getMessage on ex through Kawa's named-part lookup. It then shows
     * a RuntimeErrorAlert with that message, with the YailRuntimeError's error type or "Runtime
     * Error" for other throwables, and with "End Application".
     */
    public void processException(Object ex) {
        try {
            Object errorMessage = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE));
            RuntimeErrorAlert.alert(this, errorMessage == null ? null : errorMessage.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Handles a component event in three steps. A name not bound in the form environment gets its
     * delegation unregistered and returns false. A name bound to a different object than component
     * returns false without unregistering. Otherwise lookupHandler's procedure is applied to args
     * as a list, and a throwing handler is logged, passed to processException and reported as
     * false.
     */
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        SimpleSymbol componentNameSymbol = misc.string$To$Symbol(componentName);
        if (!isBoundInFormEnvironment(componentNameSymbol)) {
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
            return false;
        } else if (lookupInFormEnvironment(componentNameSymbol) != component) {
            return false;
        } else {
            Object proc = lookupHandler(componentName, eventName);
            try {
                Scheme.apply.apply2(proc, LList.makeList(args, 0));
                return true;
            } catch (Throwable th) {
                androidLogForm(th.getMessage());
                th.printStackTrace();
                processException(th);
                return false;
            }
        }
    }

    /**
     * Builds the full event name via EventDispatcher, interns it as a symbol and looks it up with
     * the one-argument lookup, so a missing handler yields Boolean.FALSE.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
    }

    /**
     * Runs the top-level code, then builds the screen in fixed passes: register events, bind
     * global vars, force the after-creation promises, create every component, run every init
     * thunk, and only then call callInitialize on each. Each pass finishes for all components
     * before the next starts, so an init thunk can set properties on any component by name. An
     * Exception from run is reported and building continues; a YailRuntimeError in the passes
     * skips the remaining passes and is reported.
     */
    @Override
    public void $define() {
        try {
            Language.setDefaults(Scheme.getInstance());
            try {
                run();
            } catch (Exception $ex) {
                androidLogForm($ex.getMessage());
                processException($ex);
            }
            // Set even if run failed, and the form is bound under its own name because component
            // creation looks up the container Picture in the form environment.
            Picture = this;
            addToFormEnvironment(SYM_PICTURE, this);
            for (Object rest = this.events$Mnto$Mnregister; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                Object event = ((Pair) rest).getCar();
                Object registeredName = lists.car.apply1(event);
                Object registeredEvent = lists.cdr.apply1(event);
                EventDispatcher.registerEventForDelegation(this, registeredName == null ? null : registeredName.toString(), registeredEvent == null ? null : registeredEvent.toString());
            }
            try {
                // Queued last but processed after reversal in insertion order, so it is bound
                // after any globals run queued; here it is the only entry, binding null to
                // *the-null-value*.
                addToGlobalVars(SYM_THE_NULL_VALUE, nullValueThunk);
                for (Object rest = lists.reverse(this.global$Mnvars$Mnto$Mncreate); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object globalVar = ((Pair) rest).getCar();
                    addToGlobalVarEnvironment((Symbol) lists.car.apply1(globalVar), Scheme.applyToArgs.apply1(lists.cadr.apply1(globalVar)));
                }
                for (Object rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    // Forces each promise oldest first; here the only one wraps formInitThunk,
                    // setting AppName, the two screen animations and Title.
                    misc.force(((Pair) rest).getCar());
                }
                for (Object rest = lists.reverse(this.components$Mnto$Mncreate); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object entry = ((Pair) rest).getCar();
                    // Invokes make on the type name with the container found by symbol, e.g. a
                    // Button with this form, then stores it in the field named Button1 and binds
                    // it in the form environment.
                    Object component = Invoke.make.apply2(lists.cadr.apply1(entry), lookupInFormEnvironment((Symbol) lists.car.apply1(entry)));
                    SlotSet.set$Mnfield$Ex.apply3(this, lists.caddr.apply1(entry), component);
                    addToFormEnvironment((Symbol) lists.caddr.apply1(entry), component);
                }
                for (Object rest = lists.reverse(this.components$Mnto$Mncreate); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object entry = ((Pair) rest).getCar();
                    Object initThunk = lists.cadddr.apply1(entry);
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                for (Object rest = lists.reverse(this.components$Mnto$Mncreate); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object entry = ((Pair) rest).getCar();
                    // Reads each component back from its field and initializes it only after all
                    // components exist and their thunks have run.
                    callInitialize(SlotGet.field.apply2(this, lists.caddr.apply1(entry)));
                }
            } catch (YailRuntimeError ex) {
                processException(ex);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Concatenates the names of the given symbols and interns the result, e.g. symbols a and b
     * give ab. Names are collected in reverse and reversed back in place, so the order follows the
     * arguments; a non-Symbol argument throws ClassCastException.
     */
    public static SimpleSymbol symbolAppend(Object[] args) throws Throwable {
        LList symbols = LList.makeList(args, 0);
        LList symbolNames = LList.Empty;
        for (Object rest = symbols; rest != LList.Empty; ) {
            Pair pair = (Pair) rest;
            rest = pair.getCdr();
            symbolNames = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), symbolNames);
        }
        return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(symbolNames)));
    }

    /**
     * Creates one Picture$frame pointed back at this form and wraps each method in a ModuleMethod;
     * the selector numbers must match the cases in Picture$frame, or calls fall to ModuleBody's
     * default handling.
     */
    public Picture() {
        ModuleInfo.register(this);
        Picture$frame $instance = new Picture$frame();
        $instance.owner = this;
        this.android$Mnlog$Mnform = new ModuleMethod($instance, 1, SYM_ANDROID_LOG_FORM, 4097);
        this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod($instance, 2, SYM_ADD_TO_FORM_ENVIRONMENT, 8194);
        this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 3, SYM_LOOKUP_IN_FORM_ENVIRONMENT, 8193);
        this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 5, SYM_IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
        this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod($instance, 6, SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
        this.add$Mnto$Mnevents = new ModuleMethod($instance, 7, SYM_ADD_TO_EVENTS, 8194);
        this.add$Mnto$Mncomponents = new ModuleMethod($instance, 8, SYM_ADD_TO_COMPONENTS, 16388);
        this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod($instance, 9, SYM_ADD_TO_GLOBAL_VARS, 8194);
        this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod($instance, 10, SYM_ADD_TO_FORM_DO_AFTER_CREATION, 4097);
        this.send$Mnerror = new ModuleMethod($instance, 11, SYM_SEND_ERROR, 4097);
        this.process$Mnexception = new ModuleMethod($instance, 12, "process-exception", 4097);
        this.dispatchEvent = new ModuleMethod($instance, 13, SYM_DISPATCH_EVENT, 16388);
        this.lookup$Mnhandler = new ModuleMethod($instance, 14, SYM_LOOKUP_HANDLER, 8194);
        nullValueThunk = new ModuleMethod($instance, 15, null, 0);
        nullValueThunk.setProperty("source-location", "/tmp/runtime1935279894902678559.scm:552");
        this.$define = new ModuleMethod($instance, 16, "$define", 0);
        formInitThunk = new ModuleMethod($instance, 17, null, 0);
        this.Picture$Initialize = new ModuleMethod($instance, 18, SYM_PICTURE_INITIALIZE, 0);
        canvasInitReplThunk = new ModuleMethod($instance, 19, null, 0);
        canvasInitThunk = new ModuleMethod($instance, 20, null, 0);
        button1InitReplThunk = new ModuleMethod($instance, 21, null, 0);
        button1InitThunk = new ModuleMethod($instance, 22, null, 0);
        this.Button1$Click = new ModuleMethod($instance, 23, SYM_BUTTON1_CLICK, 0);
    }

    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Swaps the context's consumer for VoidConsumer while the top-level code runs and captures any
     * throwable instead of throwing it, then passes that throwable and the saved consumer to
     * ModuleBody.runCleanup.
     */
    @Override
    public void run() {
        CallContext instance = CallContext.getInstance();
        Consumer consumer = instance.consumer;
        instance.consumer = VoidConsumer.instance;
        Throwable failure;
        try {
            run(instance);
            failure = null;
        } catch (Throwable th) {
            failure = th;
        }
        ModuleBody.runCleanup(instance, failure, consumer);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates as is; the
        // RuntimeException return type only lets callers write throw rethrow(x) so Java's flow
        // analysis treats the branch as ending.
        throw (T) thrown;
    }
}
